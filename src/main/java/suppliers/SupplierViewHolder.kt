package suppliers

import androidx.recyclerview.widget.RecyclerView
import com.brivovio.notecontrol.databinding.ItemContactBinding

/** A supplier row of ContactListAdapter. */
class SupplierViewHolder(val binding: ItemContactBinding) : RecyclerView.ViewHolder(binding.root)
