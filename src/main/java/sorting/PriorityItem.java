package sorting;

/**
 * An item that ClientsComparator (kind 9) orders by priority, lowest first.
 */
public final class PriorityItem {
    public int priority;
}
