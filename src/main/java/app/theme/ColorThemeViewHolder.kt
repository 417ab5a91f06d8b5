package app.theme

import androidx.recyclerview.widget.RecyclerView
import com.brivovio.notecontrol.databinding.ItemColorThemeBinding

/**
 * A row of the colour theme list (item_color_theme): its three colours and its name.
 */
class ColorThemeViewHolder(val binding: ItemColorThemeBinding) : RecyclerView.ViewHolder(binding.root)
