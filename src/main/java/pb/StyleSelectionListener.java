package pb;

/**
 * Told which drip style the user tapped.
 */
public interface StyleSelectionListener {
    void onStyleSelected(int index);
}
