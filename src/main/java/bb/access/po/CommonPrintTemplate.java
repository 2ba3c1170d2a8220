/*
 * Stores a print template as an integer id, a name, a type string and its content text. Equality
 * and hashing look at the id only.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent print template of the point of sale.
 */
public class CommonPrintTemplate extends PO implements Serializable {

    /**
     * Starts at 0, so all new templates equal each other. Each one hashes to 17*37 +
     * Integer(0).hashCode() = 629.
     */
    private Integer id = new Integer(0);
    private String name = "";
    private String templateType = "";
    /**
     * Starts as "". The whole content is held as one string, and this class sets no length limit
     * on it.
     */
    private String content = "";

    public CommonPrintTemplate() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTemplateType() {
        return templateType;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean equals(Object other) {
        if (!(other instanceof CommonPrintTemplate)) return false;
        CommonPrintTemplate castOther = (CommonPrintTemplate) other;
        return new EqualsBuilder()
            .append(this.getId(), castOther.getId())
            .isEquals();
    }

    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getId())
            .toHashCode();
    }
}
