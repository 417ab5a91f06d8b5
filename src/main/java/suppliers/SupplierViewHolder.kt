package suppliers

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemBinding

/** A supplier row of ContactListAdapter. */
class SupplierViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)
