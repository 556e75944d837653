package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/** sort function used in Array.prototype.sort */
public final class JsArrayComparator implements Comparator {

  public final JsFunction sortFunction;
  public final SystemIdInfoStore context;

  /**
   * Creates an comparator with the given {@code sortFunction} to be used in JSArray sorting.
   *
   * @param sortFunction Comparison function specified.
   */
  public JsArrayComparator(JsFunction sortFunction, SystemIdInfoStore context) {
    this.sortFunction = sortFunction;
    this.context = context;
  }

  @Override
  public final int compare(Object a, Object b) {
    JsValue first = (JsValue) a;
    JsValue second = (JsValue) b;
    // Undefined values always sort after every defined value, and two undefined values are equal.
    if (first instanceof UndefinedValue) {
      if (!(second instanceof UndefinedValue)) {
        return 1;
      }
      return 0;
    }
    if (second instanceof UndefinedValue) {
      return -1;
    }
    JsFunction sortFunc = sortFunction;
    // Without a sort function, values are ordered by their getTypeName strings, so all JsObjects
    // compare as equal.
    if (sortFunc == null) {
      return first.getTypeName().compareTo(second.getTypeName());
    }
    List list = Arrays.asList(new JsValue[]{first, second});
    double doubleValue = sortFunc.apply(context, list).toNumber();
    // The callback's result is turned into a number and then an int. The sort uses only its sign.
    return (int) NumberUtils.toInteger(doubleValue);
  }
}
