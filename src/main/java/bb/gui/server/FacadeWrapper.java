/*
 * Turns each Facade call into a serialized ServerAction, sends it as an HTTP POST to the
 * FacadeServlet at the server and port currently held in ClientContext, and deserializes the
 * single object that comes back. One eager singleton and a static per-URL cookie map let login,
 * later calls and logout share one server session; login, logout and kickOut clear that map. A
 * returned Exception object is rethrown, and every failure reaches the caller as a
 * ServerActionException. When the server reports please_login_first while the main window is
 * showing, invoke logs in again from the stored ClientContext values and asks the caller to retry.
 */
package bb.gui.server;

import bb.common.BB2Login;
import bb.common.Facade;
import bb.common.ServerAction;
import bb.gui.AbstractMainUI;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.swing.ExceptionWorker;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.rmi.MarshalledObject;
import java.util.Hashtable;
import java.util.Set;
import java.util.TimeZone;

public class FacadeWrapper implements Facade {

    /**
     * private constructor
     */
    private FacadeWrapper() { }
    /**
     * Created eagerly when the class loads; with the constructor private this is the only
     * FacadeWrapper, so all callers share the static state below.
     */
    private static final FacadeWrapper instance = new FacadeWrapper();
    /**
     * Maps each full servlet URL to the cookie pair last received from it, so a change of server
     * or port starts with no cookie; static, so every caller shares it.
     */
    private static Hashtable sessions = new Hashtable();
    /**
     * Port of the last call that completed, compared in invoke's catch to tell a refused
     * connection after a port change from one on an unchanged port; holds the literal text "port"
     * until a call completes.
     */
    private static String portFlag = "port";

    public static FacadeWrapper getInstance() {
        return instance;
    }

    /**
     * Gathers user name, password, company and language from ClientContext plus this machine's IP
     * and hardware address; invoke's re-login path calls this too.
     */
    public boolean login() throws ServerActionException {
        BB2Login bb2login = new BB2Login(ClientContext.getUserName(), ClientContext.getPassword(), ClientContext.getCompany());
        bb2login.setLanguage(ClientContext.getLanguageCode());
        bb2login.setClientIP(ClientUtil.getLocalIpAddress());
        bb2login.setClientMAC(ClientUtil.getHardwareAddress());
        return login(bb2login);
    }

    @Override
    public boolean login(BB2Login bb2login) throws ServerActionException {
        try {
            // drop any stored session before logging in again
            sessions.clear();
            // Runs with the map already empty, so no Cookie header is sent and the Set-Cookie on
            // the login reply becomes the new session; a null reply fails unboxing and is wrapped
            // like any other failure.
            ServerAction action = new ServerAction(null,
                    "login", new Object[]{bb2login}, new Class[]{BB2Login.class});
            return (Boolean) invoke(action);
        } catch (Exception ex) {
            throw new ServerActionException(ex);
        }
    }

    public String getServerHardwareAddress() throws ServerActionException {
        try {
            ServerAction action = new ServerAction(null,
                    "getServerHardwareAddress", new Object[]{}, new Class[]{});
            return (String) invoke(action);
        } catch (Exception ex) {
            throw new ServerActionException(ex);
        }
    }

    public Set<String> getServerAllHardwareAddress() throws ServerActionException {
        try {
            ServerAction action = new ServerAction(null,
                    "getServerAllHardwareAddress", new Object[]{}, new Class[]{});
            // The cast is unchecked, so element types are not verified here and a wrong element
            // type only fails when an element is read.
            return (Set<String>) invoke(action);
        } catch (Exception ex) {
            throw new ServerActionException(ex);
        }
    }

    @Override
    public void logout() throws ServerActionException {
        try {
            ServerAction action = new ServerAction(null, "logout");
            invoke(action);
            // Cleared only after the server accepted the logout; if invoke throws, the stored
            // cookie stays.
            sessions.clear();
        } catch (Exception ex) {
            throw new ServerActionException(ex);
        }
    }

    public void kickOut(String userName) throws ServerActionException {
        try {
            ServerAction action = new ServerAction(null, "kickOut", new Object[]{userName},
                    new Class[]{String.class});
            invoke(action);
            // Drops this client's stored cookie as well, so its next call goes out with no
            // session.
            sessions.clear();
        } catch (Exception ex) {
            throw new ServerActionException(ex);
        }
    }

    @Override
    public String getVersionInfo() throws ServerActionException {
        try {
            ServerAction action = new ServerAction(null, "getVersionInfo");
            return (String) invoke(action);
        } catch (Exception ex) {
            throw new ServerActionException(ex);
        }
    }

    @Override
    public long getServerTime() throws ServerActionException {
        try {
            ServerAction action = new ServerAction(null, "getServerTime");
            return (Long) invoke(action);
        } catch (Exception ex) {
            throw new ServerActionException(ex);
        }
    }

    @Override
    public TimeZone getServerTimeZone() throws ServerActionException {
        try {
            ServerAction action = new ServerAction(null, "getServerTimeZone");
            return (TimeZone) invoke(action);
        } catch (Exception ex) {
            throw new ServerActionException(ex);
        }
    }

    @Override
    public Object invoke(ServerAction action) throws ServerActionException {
        try {
            //Unlike RMI, Http tunneling is to be used in java client to java server commnication.
            String server = ClientContext.getServer();
            String port = ClientContext.getPort();
            // Rebuilt from ClientContext on every call, so a server or port change applies at
            // once; the same string is the session map key.
            String urlString = "http://" + server + ":" + port + "/core/FacadeServlet";
            URL urlServlet = new URL(urlString);
            URLConnection con = urlServlet.openConnection();
            con.setDoInput(true);
            // Output must be enabled before getOutputStream can carry the POST body; caching is
            // off so every call reaches the server.
            con.setDoOutput(true);
            con.setUseCaches(false);
            con.setRequestProperty("Content-Type", "application/x-java-serialized-object");
            ((HttpURLConnection) con).setRequestMethod("POST");
            // set the session(JSESSION)  if any
            if (sessions.get(urlString) != null) {
                String jsessionID = sessions.get(urlString).toString();
                // Sends back the stored cookie pair so the server sees the same session as the
                // earlier calls.
                con.setRequestProperty("Cookie", jsessionID);
            }
            ObjectOutputStream out = new ObjectOutputStream(con.getOutputStream());
            out.writeObject(action);
            out.flush();
            // Closing the stream ends the request body; reading the Set-Cookie header next sends
            // the request and waits for the response.
            out.close();

            // log the session(JSESSION) in map
            String sessionID = con.getHeaderField("Set-Cookie");
            // Keeps only the text before the first semicolon, so JSESSIONID=abc; Path=/core is
            // stored as JSESSIONID=abc; with no semicolon the whole value is kept, and a new
            // cookie replaces the old one for this URL.
            if (sessionID != null) {
                int index = sessionID.indexOf(";");
                if (index > 0) {
                    sessionID = sessionID.substring(0, index);
                }
                sessions.put(urlString, sessionID);
            }
            ObjectInputStream input = new ObjectInputStream(con.getInputStream());
            Object result = input.readObject();
            if (result instanceof MarshalledObject) {
                MarshalledObject o = (MarshalledObject)result;
            }
            if (result instanceof Exception) {
                // Rethrown so a failure the server returned goes through the same catch as a
                // transport error, including the re-login check.
                throw (Exception) result;
            }
            input.close();
            // Records the port of this completed call for the refused-connection check in the
            // catch.
            portFlag = ClientContext.getPort();
            return result;
        } catch (Exception ex) {
            ExceptionWorker worker = new ExceptionWorker(ex);
            // Re-login happens only when the reason is please_login_first, compared ignoring case,
            // and the main window exists and is showing; every other failure takes this first
            // branch.
            if (worker == null || worker.getBB2Reason() == null || worker.getBB2Reason().getReason() == null || !worker.getBB2Reason().getReason().equalsIgnoreCase("please_login_first") || 
                    !AbstractMainUI.isInstanced() || !AbstractMainUI.getInstance().isShowing()) {
                // The stack trace is skipped when the message starts with Connection refused and
                // the port differs from portFlag; portFlag then takes the new port, so a second
                // refusal there is printed. Example: last success on 8080, port set to 8081,
                // refused: no trace, portFlag becomes 8081.
                if (ex == null || ex.getMessage() == null || !ex.getMessage().startsWith("Connection refused") || portFlag.equals(ClientContext.getPort()) == true) {
                    ex.printStackTrace();
                } else {
                    // port changed, just keep going
                    portFlag = ClientContext.getPort();
                }
            } else {
                // The code to work out lost-session/server-down/re-login.
                // If the session is lost, Then automatically do re-login with
                // Client side stored ClientContext.
                getInstance().login();
                // The failed call is not repeated, so the caller must retry; if login itself
                // fails, its exception propagates instead of this one.
                throw new ServerActionException("Connection recovered. Please retry");
            }
            throw new ServerActionException(ex);
        }
    }
}
