/*
 * Shows notes in a RecyclerView list. ListAdapter holds the current list and diffs each new one
 * with a DiffCallback. onCreateViewHolder inflates the item layout and builds an ItemNoteBinding
 * by hand. onBindViewHolder fills that binding from the Note at the position. Each bind installs
 * fresh click listeners on the share button and on the whole row, so a recycled holder reports the
 * note it currently shows, not the one it was created for.
 */
package notes.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.list.DiffCallback
import app.ui.list.ItemClickListener
import androidx.recyclerview.widget.RecyclerView
import com.brivovio.notecontrol.databinding.ItemNoteBinding
import callback.ItemClickCallback
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.domain.entity.Note
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import com.brivovio.notecontrol.ui.utils.format
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings

/**
 * Both callbacks are kept for the adapter's lifetime; onItemShareClick is wrapped for the share
 * button of every bound row.
 */
class NoteAdapter(val onItemClick: ItemClickCallback, val onItemShareClick: ItemClickCallback) :
    ListAdapter<Note, NoteViewHolder>(DiffCallback(3)) {

    override fun onBindViewHolder(holder: NoteViewHolder, position: Int) {
        val note = getItem(position)
        holder.run {
            binding.run {
                // A null client name, like a null date, sets the
                // text to null.
                clientName.text = note.clientName
                // The LONG localized style follows the default locale, so the same date can read
                // differently on different devices.
                date.text = note.date?.let { DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG).format(it) }
                total.text = note.total.format()
                shareButton.setOnClickListener(ItemClickListener(onItemShareClick, 4, note))
            }
            itemView.setOnClickListener(ItemClickListener(this@NoteAdapter, 3, note))
        }
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself; the layout
     * root must be a ConstraintLayout or the cast below throws ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_note, parent, false
        )
        // Looks up each required child view; the last id tried names the missing one.
        var missingId = R.id.btn_share
        val shareButton = ViewBindings.findChildViewById(view, R.id.btn_share) as ImageButton?
        if (shareButton != null) {
            missingId = R.id.iv_image
            // The image view is only checked for presence; the binding does not keep a reference
            // to it.
            if ((ViewBindings.findChildViewById(view, R.id.iv_image) as ImageView?) != null) {
                missingId = R.id.tv_name
                val clientName = ViewBindings.findChildViewById(view, R.id.tv_name) as TextView?
                if (clientName != null) {
                    missingId = R.id.tv_date
                    val date = ViewBindings.findChildViewById(view, R.id.tv_date) as TextView?
                    if (date != null) {
                        missingId = R.id.tv_total
                        val total = ViewBindings.findChildViewById(view, R.id.tv_total) as TextView?
                        if (total != null) {
                            return NoteViewHolder(
                                ItemNoteBinding(view as ConstraintLayout, shareButton, clientName, date, total)
                            )
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id into its name for
        // the message, so a layout without tv_date produces an error naming that id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}

/** A sale row of NoteAdapter. */
class NoteViewHolder(val binding: ItemNoteBinding) : RecyclerView.ViewHolder(binding.root)
