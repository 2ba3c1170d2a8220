/*
 * Holds one custom search as plain data filled by CustomSearchUtil: the texts, the result class
 * name, the SQL fragments with their optional conditions, and the parameter definitions. sqls and
 * sqlConditions are parallel lists kept in step by addSql(), so index i of one belongs to index i
 * of the other. The getters hand out the live lists, which callers may add to.
 */
package bb.gui.company.customsearch;

import java.util.ArrayList;

/**
 * One search a company added to a module's home page: its title, the SQL whose parts run on the
 * server, the parameters the user fills in, and the class the rows are made into.
 */
public class CustomSearchModel {

    private String title;
    private String buttonText;
    /**
     * A fully qualified class name kept as text; nothing here checks that the class exists.
     */
    private String resultClass;
    private ArrayList<String> sqls = new ArrayList<String>();
    /**
     * A null at an index means the fragment at that index is always used.
     */
    private ArrayList<String> sqlConditions = new ArrayList<String>();
    private ArrayList<Parameter> parameters = new ArrayList<Parameter>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getResultClass() {
        return resultClass;
    }

    public void setResultClass(String resultClass) {
        this.resultClass = resultClass;
    }

    /**
     * Adds a part of the SQL; with a condition (a parameter name) the part is used only when that
     * parameter has a value.
     */
    public void addSql(String sql, String condition) {
        // Both lists grow together; adding to either one alone would misalign fragments and their
        // conditions.
        sqls.add(sql);
        sqlConditions.add(condition);
    }

    /**
     * Live list; read it by index together with getSqlConditions().
     */
    public ArrayList<String> getSqls() {
        return sqls;
    }

    public ArrayList<String> getSqlConditions() {
        return sqlConditions;
    }

    /**
     * Live list in XML order; CustomSearchUtil adds to it directly.
     */
    public ArrayList<Parameter> getParameters() {
        return parameters;
    }

    /**
     * A value the user gives the search: its name in the SQL (":NAME"), its label, its type
     * (string, integer, decimal, date, boolean) and, for a string, whether it is matched as the
     * start of the value (like).
     */
    public static class Parameter {

        private String name;
        private String label;
        private String type;
        private boolean like;

        /**
         * The values are kept as given; the type is not checked against the listed kinds.
         */
        public Parameter(String name, String label, String type, boolean like) {
            this.name = name;
            this.label = label;
            this.type = type;
            this.like = like;
        }

        public String getName() {
            return name;
        }

        public String getLabel() {
            return label;
        }

        public String getType() {
            return type;
        }

        public boolean isLike() {
            return like;
        }
    }
}
