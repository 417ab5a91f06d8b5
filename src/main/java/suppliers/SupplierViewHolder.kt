package suppliers

import androidx.recyclerview.widget.RecyclerView
import com.brivovio.notecontrol.databinding.ItemSupplierBinding

/** A supplier row of ContactListAdapter. */
class SupplierViewHolder(val binding: ItemSupplierBinding) : RecyclerView.ViewHolder(binding.root)
