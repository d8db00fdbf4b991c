package app.fido.internal;

/**
 * Exception thrown if we try to pass a Token Binding Status value that we don't support.
 */
public final class UnsupportedTokenBindingStatusException extends Exception {

  /**
   * Constructor for the {@link UnsupportedTokenBindingStatusException} class. This receives the
   * token binding status value that we did not recognize to create the error message.
   */
  public UnsupportedTokenBindingStatusException(String tokenBindingStatusValue) {
    // String.format prints a null argument as "null", so the message is still built.
    super(String.format("TokenBindingStatus %s not supported", tokenBindingStatusValue));
  }
}
