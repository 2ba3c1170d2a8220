package bb.gui.doc;

/**
 * What is done once an upload to the document server has finished.
 */
public interface FinishAction {

    /**
     * Called on the event thread once the server has answered that it stored the upload.
     */
    public void finished();
}
