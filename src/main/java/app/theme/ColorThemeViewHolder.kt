package app.theme

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBinding

/**
 * A row of the colour theme list (item_color_theme): its three colours and its name.
 */
class ColorThemeViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)
