/*
 * Carries a request id and payload to the handler; the payload is null for errors.
 */
package app;

final class GameListMessage {
  long requestId;
  Object payload;
}
