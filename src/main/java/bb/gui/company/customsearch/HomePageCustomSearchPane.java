/*
 * Builds a search form from a company's custom search model and turns the values typed into it
 * into a paged result list. The constructor picks one input per parameter by its type.
 * getSearchResultUI reads the inputs in parameter order and converts each with toValue. It then
 * keeps the SQL parts whose condition is met and hands those parts and values to a list that pages
 * them through CompanySettingServerActionManager. Parameters, inputs and SQL conditions are
 * matched by index and by parameter name.
 */
package bb.gui.company.customsearch;

import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * A home page search pane made from a company's custom search: a field per parameter, and a list
 * of the rows the search's SQL gives for the values filled in.
 */
public class HomePageCustomSearchPane extends HomePageMultiRowSearchPane {

    /**
     * The source of labels, types, SQL parts and their conditions, result class and title; it is
     * read again on every search.
     */
    private CustomSearchModel model;

    public HomePageCustomSearchPane(CustomSearchModel model) {
        super(model.getButtonText());
        this.model = model;
        ArrayList<CustomSearchModel.Parameter> parameters = model.getParameters();
        String[] labels = new String[parameters.size()];
        JComponent[] components = new JComponent[parameters.size()];
        for (int i = 0; i < parameters.size(); i++) {
            CustomSearchModel.Parameter p = parameters.get(i);
            labels[i] = p.getLabel();
            // Types are matched ignoring case: "date" gets a date picker, "boolean" a check box,
            // and any other type (integer, decimal, text) a text field.
            if ("date".equalsIgnoreCase(p.getType())) {
                components[i] = new JDatePicker();
            } else if ("boolean".equalsIgnoreCase(p.getType())) {
                components[i] = new JCheckBox();
            } else {
                components[i] = new JTextField();
            }
        }
        // Labels and components share indexes, so input i later belongs to parameter i.
        initComponent(labels, components);
    }

    /**
     * Each call makes a new result list; the SQL parts and values are fixed when it is made, so
     * later edits to the form need another search.
     */
    public ClientUI getSearchResultUI() throws ServerActionException {
        final ArrayList<String> sqls = new ArrayList<String>();
        final HashMap<String, Object> values = new HashMap<String, Object>();
        ArrayList<CustomSearchModel.Parameter> parameters = model.getParameters();
        for (int i = 0; i < parameters.size(); i++) {
            CustomSearchModel.Parameter p = parameters.get(i);
            Object value = toValue(p, getValue(getInputComponent(i)));
            // Empty inputs are left out of the map, so their names never meet an SQL condition.
            if (value != null) {
                values.put(p.getName(), value);
            }
        }
        // getSqls and getSqlConditions are read by the same index. A part with a null condition is
        // always used; otherwise it is used only when the condition names a parameter that has a
        // value. For example, with condition "fromDate", the part is dropped while the fromDate
        // field is empty.
        for (int i = 0; i < model.getSqls().size(); i++) {
            String condition = model.getSqlConditions().get(i);
            if (condition == null || values.containsKey(condition)) {
                sqls.add(model.getSqls().get(i));
            }
        }
        final String className = model.getResultClass();
        final Class voClass;
        // The result class is loaded here, before the list exists, so a wrong name fails the
        // search at once as a ServerActionException.
        try {
            voClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new ServerActionException(e);
        }
        AbstractListUI ui = new AbstractListUI() {
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // Each page is fetched from the server with the same SQL parts and values,
                // starting at firstIndex and taking length rows.
                return CompanySettingServerActionManager.getInstance().findCustomSearchResult(sqls, values, className,
                        firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return CompanySettingServerActionManager.getInstance().getCustomSearchResultCount(sqls, values);
            }

            protected Class getVOClass() {
                return voClass;
            }
        };
        ui.setTitle(model.getTitle());
        ui.setHeaderTitle(model.getTitle());
        return ui;
    }

    /**
     * The value of a field as its parameter's type asks; null when the field is empty (or a check
     * box not ticked).
     */
    private static Object toValue(CustomSearchModel.Parameter p, Object value) throws ServerActionException {
        // A non-null value that is neither a Boolean nor a String, such as a date from the picker,
        // is returned unchanged.
        if (value == null) {
            return null;
        }
        if (value instanceof Boolean) {
            // An unticked box gives null, so a boolean parameter only takes part when it is
            // ticked.
            return ((Boolean) value).booleanValue() ? Boolean.TRUE : null;
        }
        if (!(value instanceof String)) {
            return value;
        }
        String text = ((String) value).trim();
        if (text.length() == 0) {
            return null;
        }
        try {
            if ("integer".equalsIgnoreCase(p.getType())) {
                return Integer.valueOf(text);
            }
            if ("decimal".equalsIgnoreCase(p.getType())) {
                // Commas are dropped first, so "1,234.50" becomes 1234.50; bad numbers for either
                // type come back as a ServerActionException.
                return new BigDecimal(text.replace(",", ""));
            }
        } catch (NumberFormatException e) {
            throw new ServerActionException(e);
        }
        // For a "like" parameter a trailing % is added: "abc" becomes "abc%".
        return p.isLike() ? text + "%" : text;
    }
}
