/*
 * Renders a list of either clients or suppliers, chosen once by the constructor's viewType, which
 * also picks the DiffCallback argument. onCreateViewHolder inflates the row layout for that type,
 * checks that every child view it needs is present, and wraps them in an ItemContactBinding held
 * by a ClientViewHolder or SupplierViewHolder. onBindViewHolder fills that binding from the item
 * at the position, builds TextClickListeners for the four action buttons from the item's address,
 * e-mail and phone, and gives the whole row an ItemClickListener. That listener takes this adapter
 * as its owner and later calls onItemClick on it, so all rows share the five callbacks passed in
 * here.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import callback.ItemClickCallback
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.domain.entity.Client
import com.brivovio.notecontrol.domain.entity.Supplier
import com.brivovio.notecontrol.databinding.ItemContactBinding
import suppliers.SupplierViewHolder
import util.Utils

// viewType 0 shows clients, 1 shows suppliers.
class ContactListAdapter (
    val onItemClick: ItemClickCallback,
    val onLocationClick: ItemClickCallback,
    val onEmailClick: ItemClickCallback,
    val onMessageClick: ItemClickCallback,
    val onPhoneClick: ItemClickCallback,
    val viewType: Int,
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    if (viewType == 1) DiffCallback(4)
    else DiffCallback(0)
) {

    /**
     * The layout is chosen from this.viewType, the adapter's own field; the viewType argument that
     * RecyclerView passes is not consulted. Both branches follow the same pattern: look up each
     * child in a fixed order, build the holder once all are found, and otherwise fall through to
     * the throw below.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_client, parent, false)
                // Each step writes the next id into missingId before looking it up. If a lookup
                // returns null, missingId therefore still names the view that was missing. For
                // example, if the e-mail button is found but the location button is not, the
                // message names the location button's resource.
                var missingId = 2131296374
                val btnEmail = ViewBindings.findChildViewById<ImageButton>(view, 2131296374)
                if (btnEmail != null) {
                    missingId = 2131296376
                    val btnLocation = ViewBindings.findChildViewById<ImageButton>(view, 2131296376)
                    if (btnLocation != null) {
                        missingId = 2131296377
                        val btnMessage = ViewBindings.findChildViewById<ImageButton>(view, 2131296377)
                        if (btnMessage != null) {
                            missingId = 2131296379
                            val btnPhone = ViewBindings.findChildViewById<ImageButton>(view, 2131296379)
                            if (btnPhone != null) {
                                // The inflated root must itself be a ConstraintLayout. Because
                                // this cast comes after the four button lookups, a root of another
                                // type throws ClassCastException only when all four buttons exist.
                                val layout = view as ConstraintLayout
                                missingId = 2131296531
                                val ivImage = ViewBindings.findChildViewById<ImageView>(view, 2131296531)
                                if (ivImage != null) {
                                    missingId = 2131296831
                                    val tvCount = ViewBindings.findChildViewById<TextView>(view, 2131296831)
                                    if (tvCount != null) {
                                        missingId = 2131296832
                                        val tvName = ViewBindings.findChildViewById<TextView>(view, 2131296832)
                                        if (tvName != null) {
                                            // All seven children were found, so the method returns
                                            // here and never reaches the throw.
                                            return ClientViewHolder(
                                                ItemContactBinding(
                                                    layout, btnEmail, btnLocation, btnMessage, btnPhone,
                                                    ivImage, tvCount, tvName
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null. getResourceName turns the numeric
                // id left in missingId into a readable name for the exception message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            else -> {
                // Supplier rows use the same four button ids as client rows, but different ids for
                // the image view and the two text views, since they come from the item_supplier
                // layout.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_supplier, parent, false)
                var missingId = 2131296374
                val btnEmail = ViewBindings.findChildViewById<ImageButton>(view, 2131296374)
                if (btnEmail != null) {
                    missingId = 2131296376
                    val btnLocation = ViewBindings.findChildViewById<ImageButton>(view, 2131296376)
                    if (btnLocation != null) {
                        missingId = 2131296377
                        val btnMessage = ViewBindings.findChildViewById<ImageButton>(view, 2131296377)
                        if (btnMessage != null) {
                            missingId = 2131296379
                            val btnPhone = ViewBindings.findChildViewById<ImageButton>(view, 2131296379)
                            if (btnPhone != null) {
                                val layout = view as ConstraintLayout
                                missingId = 2131296536
                                val ivImage = ViewBindings.findChildViewById<ImageView>(view, 2131296536)
                                if (ivImage != null) {
                                    missingId = 2131296844
                                    val tvCount = ViewBindings.findChildViewById<TextView>(view, 2131296844)
                                    if (tvCount != null) {
                                        missingId = 2131296845
                                        val tvName = ViewBindings.findChildViewById<TextView>(view, 2131296845)
                                        if (tvName != null) {
                                            return SupplierViewHolder(
                                                ItemContactBinding(
                                                    layout, btnEmail, btnLocation, btnMessage, btnPhone,
                                                    ivImage, tvCount, tvName
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }

    /**
     * The cast of holder below relies on onCreateViewHolder having used the same this.viewType, so
     * a holder of the matching class reaches each branch. Each branch resets the buttons first and
     * then re-enables only those whose data is present.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                holder as ClientViewHolder
                // getItem returns Any, and this cast allows null. A null item leaves the name
                // empty, passes null to loadImage and the count string, and leaves all four
                // buttons tinted and without listeners. An item of another type throws
                // ClassCastException.
                val clientItem = getItem(position) as Client?
                holder.binding.apply {
                    Utils.loadImage(ivImage, clientItem?.clientImagePath, R.drawable.ic_client)
                    tvName.text = clientItem?.clientName
                    // The count shown is the client's numberOfPurchases, formatted through the
                    // purchases_count string resource.
                    tvCount.text = root.context.getString(R.string.purchases_count, clientItem?.numberOfPurchases)
                    // A recycled row takes nothing from its previous item: each button starts untinted, with no listener.
                    listOf(btnLocation, btnEmail, btnMessage, btnPhone).forEach { it.clearColorFilter(); it.setOnClickListener(null) }
                    // A button gets a listener only when its field is non-null. Otherwise it is
                    // tinted and left without a listener.
                    clientItem?.clientAddress?.let {
                        // The number passed as kind does not change the result, because every
                        // branch of TextClickListener calls the callback with the same text.
                        btnLocation.setOnClickListener(TextClickListener(onLocationClick, it,2))
                    } ?: run {
                        // A missing address leaves the button tinted with this colour and, after
                        // the reset above, with no click listener.
                        btnLocation.setColorFilter(ContextCompat.getColor(root.context, 2131034224))
                    }
                    clientItem?.clientEmail?.let {
                        btnEmail.setOnClickListener(TextClickListener(onEmailClick, it,0))
                    } ?: run {
                        btnEmail.setColorFilter(ContextCompat.getColor(root.context, 2131034224))
                    }
                    clientItem?.clientPhone?.let {
                        btnMessage.setOnClickListener(TextClickListener(onMessageClick, it,1))
                    } ?: run {
                        btnMessage.setColorFilter(ContextCompat.getColor(root.context, 2131034224))
                    }
                    // Both the message button and the phone button read clientPhone, so a client
                    // without a phone disables both at once.
                    clientItem?.clientPhone?.let {
                        btnPhone.setOnClickListener(TextClickListener(onPhoneClick, it,3))
                    } ?: run {
                        btnPhone.setColorFilter(ContextCompat.getColor(root.context, 2131034224))
                    }
                }
                // Kind 0 makes ItemClickListener cast the item to Client and pass it to this
                // adapter's onItemClick.
                holder.itemView.setOnClickListener(ItemClickListener(this, 0, clientItem))
            }

            else -> {
                holder as SupplierViewHolder
                val supplierItem = getItem(position) as Supplier?
                holder.binding.apply {
                    Utils.loadImage(ivImage, supplierItem?.imagePath, R.drawable.ic_supplier)
                    tvName.text = supplierItem?.supplierName
                    // For suppliers this text view shows the company rather than a count, falling
                    // back to the no_company string when company is null.
                    tvCount.text = supplierItem?.company.let {
                        it ?: root.context.getString(R.string.no_company)
                    }
                    // A recycled row takes nothing from its previous item: each button starts untinted, with no listener.
                    listOf(btnLocation, btnEmail, btnMessage, btnPhone).forEach { it.clearColorFilter(); it.setOnClickListener(null) }
                    supplierItem?.address?.let {
                        btnLocation.setOnClickListener(TextClickListener(onLocationClick, it,4))
                    } ?: run {
                        btnLocation.setColorFilter(ContextCompat.getColor(root.context, 2131034224))
                    }
                    supplierItem?.email?.let {
                        btnEmail.setOnClickListener(TextClickListener(onEmailClick, it,7))
                    } ?: run {
                        btnEmail.setColorFilter(ContextCompat.getColor(root.context, 2131034224))
                    }
                    supplierItem?.phone?.let {
                        btnMessage.setOnClickListener(TextClickListener(onMessageClick, it,6))
                    } ?: run {
                        btnMessage.setColorFilter(ContextCompat.getColor(root.context, 2131034224))
                    }
                    // As with clients, the message button and the phone button both depend on
                    // phone, so a missing number disables both.
                    supplierItem?.phone?.let {
                        btnPhone.setOnClickListener(TextClickListener(onPhoneClick, it,5))
                    } ?: run {
                        btnPhone.setColorFilter(ContextCompat.getColor(root.context, 2131034224))
                    }                }
                // Kind 5 makes ItemClickListener cast the item to Supplier before calling this
                // adapter's onItemClick.
                holder.itemView.setOnClickListener(ItemClickListener(this, 5, supplierItem))
            }
        }
    }
}

/** A client row of ContactListAdapter. */
class ClientViewHolder(val binding: ItemContactBinding) : RecyclerView.ViewHolder(binding.root)
