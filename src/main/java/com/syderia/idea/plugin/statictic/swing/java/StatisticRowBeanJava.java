/*
 * Holds one row of line-count statistics: a name, a VirtualFile, the total, blank, comment and
 * code line counts, and each category's share of the total. The six-argument constructor sets the
 * counts and computes the shares, and addLOC grows the counts and recomputes the shares. The
 * setters instead notify PropertyChangeListeners through one shared PropertyChangeSupport, using
 * the PROPERTY_* constants as event names.
 */
package com.syderia.idea.plugin.statictic.swing.java;

import com.intellij.openapi.vfs.VirtualFile;
import com.syderia.idea.plugin.statictic.LOCBean;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public final class StatisticRowBeanJava {
    /**
     * Backs the setters and the add/remove listener methods; it fires no event when the old and
     * new values are equal and non-null.
     */
    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    public final static String PROPERTY_NAME = "name";
    /**
     * Event name that setTotal fires for the total field.
     */
    public final static String PROPERTY_COUNT = "count";
    public final static String PROPERTY_BLANK = "blank";
    public final static String PROPERTY_COMMENT = "comment";
    public final static String PROPERTY_CODE = "code";

    private VirtualFile file;
    private String name;
    private Integer total;
    private Integer blank;
    /**
     * The shares are fractions of total, not percentages; 2 blank lines out of 10 gives 0.2.
     */
    private Double blankPercentage;
    private Integer comment;
    private Double commentPercentage;
    private Integer code;
    private Double codePercentage;

    public StatisticRowBeanJava() {
    }
    /**
     * The counts are unboxed in the share arithmetic, so a null total or count throws
     * NullPointerException.
     */
    public StatisticRowBeanJava(VirtualFile file, String name, Integer total, Integer blank, Integer comment, Integer code) {
        this.file = file;
        this.name = name;
        this.total = total;
        this.blank = blank;
        this.comment = comment;
        this.code = code;

        // Without the guard, a zero total would give NaN (0/0.0) or Infinity; it yields 0.0
        // instead.
        this.blankPercentage = total > 0 ? blank / (double) total : 0.0;
        this.commentPercentage = total > 0 ? comment / (double) total : 0.0;
        this.codePercentage = total > 0 ? code / (double) total : 0.0;
    }

    /**
     * Adds another bean's counts onto this row and recomputes all three shares; 10 total with 2
     * blank, plus 10 with 4, becomes 20 with 6, a blank share of 0.3. It fires no change events,
     * and rows built with the no-argument constructor hold null counts, which makes the additions
     * throw.
     */
    public void addLOC(LOCBean bean) {
        this.total += bean.getTotal();
        this.blank += bean.getBlank();
        this.comment += bean.getComment();
        this.code += bean.getCode();

        this.blankPercentage = total > 0 ? blank / (double) total : 0.0;
        this.commentPercentage = total > 0 ? comment / (double) total : 0.0;
        this.codePercentage = total > 0 ? code / (double) total : 0.0;
    }

    public VirtualFile getFile() {
        return file;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        String oldValue = this.name;
        this.name = name;
        propertyChangeSupport.firePropertyChange(PROPERTY_NAME, oldValue, name);
    }

    public Integer getTotal() {
        return total;
    }

    /**
     * Setters leave the shares untouched; only the constructor and addLOC recompute them.
     */
    public void setTotal(Integer total) {
        Integer oldValue = this.total;
        this.total = total;
        propertyChangeSupport.firePropertyChange(PROPERTY_COUNT, oldValue, total);
    }

    public Integer getBlank() {
        return blank;
    }

    public void setBlank(Integer blank) {
        Integer oldValue = this.blank;
        this.blank = blank;
        propertyChangeSupport.firePropertyChange(PROPERTY_BLANK, oldValue, blank);
    }

    public Integer getComment() {
        return comment;
    }

    public void setComment(Integer comment) {
        Integer oldValue = this.comment;
        this.comment = comment;
        propertyChangeSupport.firePropertyChange(PROPERTY_COMMENT, oldValue, comment);
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        Integer oldValue = this.code;
        this.code = code;
        propertyChangeSupport.firePropertyChange(PROPERTY_CODE, oldValue, code);
    }

    public Double getBlankPercentage() {
        return blankPercentage;
    }

    public Double getCommentPercentage() {
        return commentPercentage;
    }

    public Double getCodePercentage() {
        return codePercentage;
    }

    @Override
    public String toString() {
        // Builds a debug string from name, total, blank and comment under the labels shown; code
        // and the shares are not included.
        StringBuffer buffer = new StringBuffer();
        buffer.append("extension=").append(name);
        buffer.append(",count=").append(total);
        buffer.append(",size=").append(blank);
        buffer.append(",lines=").append(comment);
        return buffer.toString();
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.removePropertyChangeListener(l);
    }
}
