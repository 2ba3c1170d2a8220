package bb.gui.doc;

/**
 * What is done once an upload to the document server has finished.
 */
public interface FinishAction {

    /**
     * Called on the event thread after the last byte was sent.
     */
    public void finished();
}
