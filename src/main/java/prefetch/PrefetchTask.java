package prefetch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list prefetch task that ClientsComparator (kind 8) orders: its list, whether it
 * runs at once, the scroll velocity and the distance to the item.
 */
public final class PrefetchTask {
    public RecyclerView view;
    public boolean immediate;
    public int velocity;
    public int distance;
}
