package listeners;

/**
 * Told which background of a background list the user tapped.
 */
public interface StyleSelectionListener {
    void onItemSelected(int index);
}
