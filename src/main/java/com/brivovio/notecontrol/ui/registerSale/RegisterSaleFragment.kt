/*
 * Runs the sale-registration screen. The user picks a client and a date on this screen, and
 * products chosen on other screens arrive as fragment results that the view model turns into
 * articles. The list's plus and minus buttons and its swipe gesture change or remove those
 * articles. The view model holds the client, the articles, the cart list, the messages and the
 * sale-registered event. The fragment writes user input into it and redraws the screen from its
 * LiveData observers. After a sale is registered, the fragment itself clears the client, the cart
 * and the articles.
 */
package com.brivovio.notecontrol.ui.registerSale

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.domain.entity.Article
import com.brivovio.notecontrol.domain.entity.Client
import com.brivovio.notecontrol.domain.entity.Product
import com.brivovio.notecontrol.ui.registerSale.adapter.ArticlesAdapter
import com.brivovio.notecontrol.ui.utils.ConsumableEvent
import com.brivovio.notecontrol.ui.utils.ItemRemoveListener
import com.brivovio.notecontrol.ui.utils.SwipeDecorationCallback
import com.brivovio.notecontrol.ui.utils.todayAsFormattedString
import com.google.android.gms.ads.AdRequest
import dagger.hilt.android.AndroidEntryPoint
import com.brivovio.notecontrol.databinding.FragmentRegisterSaleBinding
import com.brivovio.notecontrol.ui.main.MainActivity
import com.brivovio.notecontrol.ui.utils.ToastHelper
import com.brivovio.notecontrol.ui.utils.format
import androidx.lifecycle.ViewModelProvider
import viewmodel.ViewModelFactories

@AndroidEntryPoint
class RegisterSaleFragment : Fragment(R.layout.fragment_register_sale), MenuProvider, ItemRemoveListener {

    /**
     * viewModels() without an explicit factory uses defaultViewModelProviderFactory, so the
     * override near the end of the class decides how this view model is built.
     */
    val viewModel : RegisterSaleViewModel by viewModels()
    /**
     * Set in onViewCreated, so handleUpdateQuantity and the articles observer must not run before
     * the view exists.
     */
    private lateinit var adapter : ArticlesAdapter

    /**
     * Declaração ViewBinding
     */
    lateinit var binding : FragmentRegisterSaleBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        /**
         * Configuração ViewBinding
         */
        binding = FragmentRegisterSaleBinding.bind(view)
        // The label starts with today's date, and submitSale sends whatever text the label holds.
        // The date picker therefore changes the sale date only by rewriting this text.
        binding.dateText.text = todayAsFormattedString

        binding.adView.loadAd(AdRequest.Builder().build())

        adapter =
            ArticlesAdapter(
                onRemove = ::onRemoveQuantity,
                onAdd = ::onAddQuantity
            )

        binding.articlesSaleRecycler.adapter = adapter

        val swipeCallback = SwipeDecorationCallback(
            adapter = adapter,
            listener = this
        )

        val itemTouchHelper = ItemTouchHelper(swipeCallback)
        itemTouchHelper.attachToRecyclerView(binding.articlesSaleRecycler)

        // Tying the provider to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not add the menu twice.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)

        binding.clientText.setOnClickListener {
            findNavController().navigate(R.id.action_global_chooseClientFragment, null, null)
        }

        binding.dateText.setOnClickListener {
            ModalDatePicker { date ->
                binding.dateText.text = date
            }.show(childFragmentManager, "DATE_PICKER_TAG")
        }

        binding.totalButton.setOnClickListener {
           RegisterSaleActionListener(this, 2).onClick(it)
        }

        /**
         * Colocando um receptor de resultado fragment to fragment
         */

        // O que significa: Um Listener ou um observable de resultado nos receive dataObtid
        // de outro fragment
        setFragmentResultListener("CLIENT_KEY_PARAMS") { _, bundle ->
            val result = bundle.getSerializable("CLIENT_KEY_PARAMS") as? Client

            // The safe cast gives null when the bundle has no Client under this key, and in that
            // case the current client is kept.
            result?.let { client ->
                viewModel.clientMutable.value = client
            }

        }

        /**
         * RequestListener -> Este é importante - Ele faz a escuta e devolve o produto para Venda
         * nas articles
         */
        setFragmentResultListener("PRODUCT_KEY_PARAMS") { _, bundle ->

            var result = bundle.getSerializable("PRODUCT_KEY_PARAMS") as Product?

            result?.let { product -> viewModel.addArticles(product) }

        }

        val clientObserver = Observer<Client?> { client ->
            val nameClient = client?.clientName ?: getString(R.string.text_hint_client)
            // When the client is null, for example after a sale has been reset, the label falls
            // back to the hint text.
            binding.clientText.text = nameClient
        }

        viewModel.client.observe(viewLifecycleOwner, clientObserver)

        val articlesObserver = Observer<List<Article>> { articles ->
            binding.bgEmpty.visibility = if(articles.isEmpty()) View.VISIBLE else View.GONE
            // An empty list disables the total button, so a sale cannot be submitted without
            // articles.
            binding.totalButton.isEnabled = articles.isNotEmpty()
            adapter.submitList(articles)
            // The total is recomputed from the view model on every list emission, including the
            // reset that follows a sale.
            updateTotalLabel(viewModel.getTotal())
        }

        val articles = viewModel.articles
        val articleOwner = viewLifecycleOwner

        articles.observe(articleOwner, articlesObserver)

        // getContentIfNotHandled() gives null once the event has been handled, so a restored view
        // does not run the post-sale reset again.
        val saleRegisteredObserver = Observer<ConsumableEvent<Boolean?>> { event ->

            val registered = event.getContentIfNotHandled()

            registered?.let {

                val venda_finalizada_animation = AnimationUtils.loadAnimation(
                    requireContext(),
                    R.anim.bounce_in_text_bg_empty_title
                )

                binding.bgEmpty.startAnimation(venda_finalizada_animation)

                venda_finalizada_animation.setAnimationListener(ConfettiAnimationListener(this))

                // Setting a fresh ArrayList at 154 makes the articles observer show the empty
                // background and disable the button again.
                viewModel.clientMutable.value = null

                viewModel.cartReturn.clear()

                viewModel.articlesMutable.value = ArrayList()

            }
        }
        viewModel.saleRegistered.observe(viewLifecycleOwner, saleRegisteredObserver)

        val errorObserver = Observer<String?> { message ->
            ToastHelper.show(this, message)
        }
        viewModel.message.observe(viewLifecycleOwner, errorObserver)

        (requireActivity() as MainActivity).logScreenView("Register Sale")
    }

    fun submitSale() {
        // The date comes from the on-screen label rather than from the view model.
        viewModel.registerSale(binding.dateText.text.toString())
    }

    private fun onAddQuantity(article: Article) {
        // addArticleQuantity fits the (Article?) -> Int? shape that handleUpdateQuantity expects.
        handleUpdateQuantity(article, viewModel::addArticleQuantity)
    }

    private fun onRemoveQuantity(article: Article) {
        handleUpdateQuantity(article, viewModel::removeArticleQuantity)
    }

    // Applies the quantity change and refreshes the changed row and the total
    private fun handleUpdateQuantity(
        article : Article,
        operation : (Article?) -> Int?
    ) {
        // The operation returns the index of the changed row, or null. On null, neither the row
        // nor the total is refreshed.
        val changedPosition = operation(article)
        changedPosition?.let {
            // Only this one row is redrawn, since the list object itself is not resubmitted here.
            adapter.notifyItemChanged(changedPosition)
            updateTotalLabel(viewModel.getTotal())
        }
    }

    override fun onItemRemove(item: Any) {
        // The cast throws if the swipe callback passes anything other than an Article.
        val articles = item as Article

        // Every cart product with the same productId is dropped, so the cart stays in step with
        // the removed article.
        viewModel.cartReturn.removeIf { product ->
            product.productId == articles.productId
        }

        viewModel.articlesMutable.value?.remove(articles)

        // The list was changed in place, which LiveData cannot detect, so the same list is
        // reassigned to make observers run.
        viewModel.articlesMutable.value = viewModel.articlesMutable.value

    }



    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Only menu_product is handled. Returning false for any other item leaves it to other
        // handlers.
        when (menuItem.itemId) {
            R.id.menu_product -> {
                findNavController().navigate(R.id.addFragment, null, null)
                return true
            }

        }
        return false
    }



    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_product, menu)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.forFragment(this, super.defaultViewModelProviderFactory)

    /**
     * Elementos de definição de UI
     */

    private fun updateTotalLabel(total : Double){
        // The total is formatted with format() and placed into the text_add_button string shown on
        // the submit button.
        val totalLabel = getString(R.string.text_add_button, total.format())
        binding.totalButton.text = totalLabel
    }

}
