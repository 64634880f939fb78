package app;

class CustomSymbolProvider
    implements ResultSource
{
    final DefaultInputDataManager controller;

    CustomSymbolProvider(DefaultInputDataManager defaultinputdatamanager)
    {
        controller = defaultinputdatamanager;
    }

    @Override
    public SymbolMapStore getResult()
    {
        // Looked up on every call, so the current custom symbols are returned, not ones held from
        // construction.
        return controller.dataProvider.getCustomSymbol().getCustomSymbolDatas();
    }

    /**
     * Custom symbols are offered only when mode 8 is 0 or 3.
     */
    @Override
    public boolean hasResult()
    {
        int i = controller.keyboardStatus.getModeValue(8);
        return i == 0 || i == 3;
    }
}
