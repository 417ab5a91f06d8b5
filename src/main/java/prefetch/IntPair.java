package prefetch;

/**
 * A pair of ints that ClientsComparator (kind 7) orders by first, then second.
 */
public final class IntPair {
    public int first;
    public int second;
}
