package callbacks;

/**
 * The screen a FilterAdapter applies its filters to.
 */
public interface FilterListener {
}
