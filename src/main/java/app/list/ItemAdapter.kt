/*
 * Shows one row type per adapter instance: the constructor's viewType fixes the DiffCallback
 * handed to ListAdapter, the layout that onCreateViewHolder inflates and binds by hand, and the
 * holder and model casts in onBindViewHolder. Data flows from the list submitted to ListAdapter
 * through getItem into the holder's binding fields, and each bind attaches a fresh
 * ItemClickListener carrying the adapter, a numeric code and the item. Nothing is decided per
 * position, so a list must hold only the model class that matches viewType, or binding fails with
 * ClassCastException.
 */
package app.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.viewbinding.ViewBindings
import app.article.ArticleViewHolder
import app.model.ColorTheme
import app.theme.ColorThemeViewHolder
import app.ui.list.DiffCallback
import app.ui.list.ItemClickListener
import callback.ItemClickCallback
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.databinding.ItemArticleBinding
import com.brivovio.notecontrol.databinding.ItemColorThemeBinding
import com.brivovio.notecontrol.databinding.ItemProductBinding
import com.brivovio.notecontrol.domain.entity.Article
import com.brivovio.notecontrol.domain.entity.Product
import com.brivovio.notecontrol.ui.utils.format
import util.Utils

/**
 * List adapter for products, articles or color themes, chosen by [viewType].
 */
class ItemAdapter(
    val viewType: Int,
    val itemClickListener: ItemClickCallback
) : ListAdapter<Any, ViewHolder>(
    when (viewType) {
        /**
         * Only article and color theme select their own callback; every other viewType, product
         * included, reaches the else branch.
         */
        TYPE_ARTICLE -> DiffCallback(2)
        TYPE_COLOR_THEME -> DiffCallback(5)
        else -> DiffCallback(1)
    }
) {

    // Branches on the adapter's viewType, as onCreateViewHolder does, so the holder cast matches
    // the layout that was inflated for this adapter.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (viewType) {
            TYPE_PRODUCT -> {
                val viewHolder = holder as ProductViewHolder
                // The nullable cast lets a null element through: the ?. calls then give null name
                // text, which a TextView shows as empty, and the string "null" for the quantity.
                val item = getItem(position) as Product?

                Utils.loadImage(viewHolder.binding.ivProduct, item?.imagePath, R.drawable.ic_image)
                viewHolder.binding.tvProductName.text = item?.productName
                viewHolder.binding.tvProductQuantity.text = item?.quantity.toString()
                viewHolder.binding.tvProductPrice.text = item?.salePrice.format()

                // A recycled row starts without the highlight that its previous item may have had.
                viewHolder.binding.root.background = null
                // Items that are out of stock are highlighted.
                if (item != null) {
                    // Example: a quantity of 0 or -2 converts to an Int below 1 and turns the row
                    // red; a quantity of 3, a null quantity or a null item keeps the background
                    // cleared above.
                    val quantity = item.quantity
                    if (quantity != null && quantity.toInt() < 1) {
                        viewHolder.binding.root.setBackgroundColor(
                            ContextCompat.getColor(viewHolder.binding.root.context, R.color.red)
                        )
                    }
                }

                // Set on every bind, replacing the listener that a recycled row held, so a click
                // carries the item from this row's latest bind.
                viewHolder.itemView.setOnClickListener(
                    ItemClickListener(this, 1, item)
                )
            }

            TYPE_ARTICLE -> {
                val viewHolder = holder as ArticleViewHolder
                // Articles follow the product branch without an image or stock highlight; a null
                // article gives the same empty name and "null" quantity text.
                val item = getItem(position) as Article?

                viewHolder.binding.articleName.text = item?.articleName
                viewHolder.binding.articleQuantity.text = item?.quantity.toString()
                viewHolder.binding.articleTotal.text = item?.total.format()

                viewHolder.itemView.setOnClickListener(
                    ItemClickListener(this, 2, item)
                )
            }

            else -> {
                val viewHolder = holder as ColorThemeViewHolder
                val item = getItem(position) as ColorTheme?

                viewHolder.binding.tvThemeName.text = item!!.name
                // The three color fields are color resource IDs, resolved through the row's
                // context by ContextCompat.getColor; an ID that is not an existing color resource
                // throws Resources.NotFoundException.
                viewHolder.binding.colorPrimary.setBackgroundColor(
                    ContextCompat.getColor(viewHolder.binding.root.context, item.colorPrimary)
                )
                viewHolder.binding.colorPrimaryDark.setBackgroundColor(
                    ContextCompat.getColor(viewHolder.binding.root.context, item.colorPrimaryDark)
                )
                viewHolder.binding.colorAccent.setBackgroundColor(
                    ContextCompat.getColor(viewHolder.binding.root.context, item.colorAccent)
                )

                viewHolder.itemView.setOnClickListener(
                    ItemClickListener(this, 6, item)
                )
            }
        }
    }

    // The viewType argument is ignored in favour of the adapter's own, so every holder created
    // here matches the cast that onBindViewHolder applies.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Each layout's child views are looked up; a missing one fails with its resource name.
        when (this.viewType) {
            TYPE_PRODUCT -> {
                // attachToRoot is false because RecyclerView attaches the row itself; parent is
                // still passed so the root's layout params are resolved against it.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_product, parent, false)
                // missingId is moved to each ID just before its lookup, so a null result is
                // reported under that view's ID: with iv_product found but tv_product_name absent,
                // the message names tv_product_name.
                var missingId = R.id.iv_product
                // The nullable cast only passes null through; a view of another class under this
                // ID throws ClassCastException instead of the message below.
                val imageView = ViewBindings.findChildViewById<View>(view, R.id.iv_product) as ImageView?
                if (imageView != null) {
                    missingId = R.id.tv_product_name
                    val nameText = ViewBindings.findChildViewById<View>(view, R.id.tv_product_name) as TextView?
                    if (nameText != null) {
                        missingId = R.id.tv_product_quantity
                        val quantityText = ViewBindings.findChildViewById<View>(view, R.id.tv_product_quantity) as TextView?
                        if (quantityText != null) {
                            missingId = R.id.tv_product_price
                            val priceText = ViewBindings.findChildViewById<View>(view, R.id.tv_product_price) as TextView?
                            if (priceText != null) {
                                // The layout root must be a ConstraintLayout, or this cast throws.
                                val binding = ItemProductBinding(
                                    view as ConstraintLayout, imageView, nameText, quantityText, priceText
                                )
                                return ProductViewHolder(binding)
                            }
                        }
                    }
                }
                // getResourceName gives the package:type/name form of the missing ID for the
                // message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            TYPE_ARTICLE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_article, parent, false)
                // Same scheme for the article layout, checked in the order name, quantity, total.
                var missingId = R.id.article_name
                val nameText = ViewBindings.findChildViewById<View>(view, R.id.article_name) as TextView?
                if (nameText != null) {
                    missingId = R.id.article_quantity
                    val quantityText = ViewBindings.findChildViewById<View>(view, R.id.article_quantity) as TextView?
                    if (quantityText != null) {
                        missingId = R.id.article_total
                        val totalText = ViewBindings.findChildViewById<View>(view, R.id.article_total) as TextView?
                        if (totalText != null) {
                            val binding = ItemArticleBinding(
                                view as ConstraintLayout, nameText, quantityText, totalText
                            )
                            return ArticleViewHolder(binding)
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_color_theme, parent, false)
                // The three swatches stay plain View and are only checked for presence, while the
                // theme name must also be a TextView.
                var missingId = R.id.color_accent
                val accentView = ViewBindings.findChildViewById<View>(view, R.id.color_accent)
                if (accentView != null) {
                    missingId = R.id.color_primary
                    val primaryView = ViewBindings.findChildViewById<View>(view, R.id.color_primary)
                    if (primaryView != null) {
                        missingId = R.id.color_primary_dark
                        val primaryDarkView = ViewBindings.findChildViewById<View>(view, R.id.color_primary_dark)
                        if (primaryDarkView != null) {
                            missingId = R.id.tv_theme_name
                            val nameText = ViewBindings.findChildViewById<View>(view, R.id.tv_theme_name) as TextView?
                            if (nameText != null) {
                                val binding = ItemColorThemeBinding(
                                    view as ConstraintLayout, accentView, primaryView, primaryDarkView, nameText
                                )
                                return ColorThemeViewHolder(binding)
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    // These codes are private, yet the constructor takes a plain Int: callers pass the raw values,
    // and any value other than 0 or 1 is inflated and bound as a color theme.
    companion object {
        private const val TYPE_PRODUCT: Int = 0
        private const val TYPE_ARTICLE: Int = 1
        private const val TYPE_COLOR_THEME: Int = 2
    }
}
