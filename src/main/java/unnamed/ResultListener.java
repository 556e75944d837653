/*
 * Single-method callback given one ResultData per onResult call.
 */
package unnamed;

public interface ResultListener {
	void onResult(ResultData result);
}
