/*
 * Carries either a message of its own or the exception behind a failed server call, passing both
 * on to ClientException so callers catch one type.
 */
package bb.gui;

/**
 * The client's exception for a failed server call: it wraps what the server threw back (an
 * InvokeException with its reason) or what went wrong on the way (a refused connection, say).
 */
public class ServerActionException extends ClientException {

    private static final long serialVersionUID = 1L;

    public ServerActionException(String message) {
        super(message);
    }

    public ServerActionException(Exception cause) {
        super(cause);
    }
}
