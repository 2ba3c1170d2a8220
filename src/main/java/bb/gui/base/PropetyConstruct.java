/*
 * Implementations map a row's value object to the cell's value.
 */
package bb.gui.base;

/**
 * Works out the value of a configured table column ("PropetyConstruct:ClassName") from the row's
 * value object.
 */
public interface PropetyConstruct {

    Object construct(Object vo);
}
