/*
 * Supplies fixed release metadata through static methods: a version string, a forum URL and a
 * mandatory flag. getVersionInfo joins the trimmed version, the flag and the URL with '@' between
 * them. The private constructor keeps other classes from creating instances.
 */
package bb.common;

public class VersionInformation {
    private VersionInformation() {
    }
     public static String getVersionString(){
         return "4.5.0";

     }
     public static String getWhatsNew(){
         return "http://203.0.113.10/forum/viewforum.php?f=2";
     }
     public static String getWhatsNewAdderss(){
         return "http://203.0.113.10/forum/viewforum.php?f=2";
     }
    public static boolean isMandatory() {
        return false;
    }
     public static String getVersionInfo(){
         return getVersionString().trim() + "@" + isMandatory()+ "@"+ getWhatsNew();
     }
    public String toString() {
        return getVersionString()+ "["+getWhatsNew()+"]";
    }


  }
