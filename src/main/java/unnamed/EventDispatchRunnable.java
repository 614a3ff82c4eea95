package unnamed;

final class EventDispatchRunnable implements Runnable {
  private final boolean success;
  private final RequestStatus.RequestError event;

  EventDispatchRunnable(boolean success, RequestStatus.RequestError event) {
    this.success = success;
    this.event = event;
  }

  @Override
  public final void run() {
    if (ScrambledDecoder.callback != null) {
      ScrambledDecoder.callback.onResult(event);
    }
  }
}
