package databinding

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.ui.utils.ConfettiView
import com.google.android.gms.ads.AdView

/**
 * The views of a contact row (item_client: kind 0, item_supplier: kind 1) or, through bind(), of
 * the register-sale screen (fragment_register_sale).
 */
class ItemBinding private constructor(private val rootView: View, val kind: Int) : ViewBinding {
    lateinit var btnEmail: ImageButton
    lateinit var btnLocation: ImageButton
    lateinit var btnMessage: ImageButton
    lateinit var btnPhone: ImageButton
    lateinit var ivImage: ImageView
    lateinit var tvCount: TextView
    lateinit var tvName: TextView

    lateinit var dateText: TextView
    lateinit var clientText: TextView
    lateinit var articlesSaleRecycler: RecyclerView
    lateinit var bgEmpty: View
    lateinit var totalButton: Button
    lateinit var confettiView: ConfettiView
    lateinit var adView: AdView

    constructor(
        root: View, btnEmail: ImageButton, btnLocation: ImageButton, btnMessage: ImageButton,
        btnPhone: ImageButton, ivImage: ImageView, tvCount: TextView, tvName: TextView, kind: Int
    ) : this(root, kind) {
        this.btnEmail = btnEmail
        this.btnLocation = btnLocation
        this.btnMessage = btnMessage
        this.btnPhone = btnPhone
        this.ivImage = ivImage
        this.tvCount = tvCount
        this.tvName = tvName
    }

    override fun getRoot(): View = rootView

    companion object {
        /** Binds the register-sale screen. */
        @JvmStatic
        fun bind(view: View): ItemBinding = ItemBinding(view, 2).apply {
            dateText = view.findViewById(R.id.date_text)!!
            clientText = view.findViewById(R.id.client_text)!!
            articlesSaleRecycler = view.findViewById(R.id.articles_sale_recycler)!!
            bgEmpty = view.findViewById(R.id.bg_empty)!!
            totalButton = view.findViewById(R.id.total_button)!!
            confettiView = view.findViewById(R.id.confetti_view)!!
            adView = view.findViewById(R.id.ad_view)!!
        }
    }
}
