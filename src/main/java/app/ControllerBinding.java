/*
 * Couples an EmptyMarker instance to the data manager passed at construction, adding no behavior.
 */
package app;

class ControllerBinding
    implements EmptyMarker
{
    final DefaultInputDataManager controller;

    ControllerBinding(DefaultInputDataManager defaultinputdatamanager)
    {
        controller = defaultinputdatamanager;
    }
}
