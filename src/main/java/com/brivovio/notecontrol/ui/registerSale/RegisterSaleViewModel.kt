/*
 * Holds the state of a sale being built, namely the client, the article rows and the picked
 * products, and saves it as a note. Article rows live in a MutableLiveData list that is replaced,
 * never changed in place, each time a row is added or its quantity changes, so observers see a new
 * list every time. Adding a product either inserts a row or raises an existing row's quantity, and
 * quantity changes rescale the row's total. registerSale parses the date, sums the totals and
 * sends a Note to the use case, routing flow errors into message.
 */
package com.brivovio.notecontrol.ui.registerSale

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.brivovio.notecontrol.domain.entity.Article
import com.brivovio.notecontrol.domain.entity.Client
import com.brivovio.notecontrol.domain.entity.Note
import com.brivovio.notecontrol.domain.useCases.note.CreateNoteUseCase
import com.brivovio.notecontrol.ui.clients.ClientsFlowCollector
import com.brivovio.notecontrol.ui.utils.ConsumableEvent
import app.events.postErrorTo
import com.brivovio.notecontrol.domain.entity.Product
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class RegisterSaleViewModel(
    private val saveNoteUseCase: CreateNoteUseCase
) : ViewModel() {

    val clientMutable = MutableLiveData<Client?>()
    val client: LiveData<Client?> = clientMutable

    val articlesMutable = MutableLiveData<MutableList<Article>?>(mutableListOf())
    /**
     * The exposed list is a read-only copy, and a null list is shown as empty.
     */
    val articles: LiveData<List<Article>> = articlesMutable.map { it?.toList().orEmpty() }

    private val cart = mutableListOf<Article>()

    /** The products picked for this sale. */
    val cartReturn = mutableListOf<Product>()

    @JvmField val saleRegisteredMutable = MutableLiveData<ConsumableEvent<Boolean?>>()
    val saleRegistered: LiveData<ConsumableEvent<Boolean?>> = saleRegisteredMutable

    private val messageMutable = MutableLiveData<String?>()
    val message: LiveData<String?> = messageMutable

    /**
     * Null totals count as 0, and a null list gives 0.0; for example, totals 10.0, null and 5.5
     * sum to 15.5.
     */
    fun getTotal() = articlesMutable.value?.fold(0.0) { acc, article ->
        acc + (article.total ?: 0.0)
    } ?: 0.0

    /**
     * Rows are matched with equals, so the call returns the index of the first equal row, or null
     * when no row matches and nothing changes.
     */
    fun updateArticleQuantity(article: Article, newQuantity: Int) =
        articlesMutable.value?.indexOf(article)?.takeIf {
            it != -1
        }?.also {
            articlesMutable.value = articlesMutable.value?.toMutableList()?.apply {
                set(it, article.withQuantity(newQuantity))
            }
        }

    /**
     * A picked product joins the sale as an article of quantity 1 at its sale price; a product
     * already in the sale raises its row's quantity by one instead, so each product has one row.
     */
    fun addArticles(product: Product) {
        // The product is recorded here even when it is a duplicate, so cartReturn can hold more
        // entries than there are rows.
        cartReturn.add(product)
        // The early return stops a second row from being created for the same productId.
        articlesMutable.value?.find { it.productId == product.productId }?.let { addArticleQuantity(it); return }
        val article = Article(null, null, product.productId, product.imagePath, product.productName, 1, product.salePrice)
        // When the list value is null, it stays null and the new article is not added.
        articlesMutable.value = articlesMutable.value?.toMutableList()?.apply { add(article) }
    }

    /**
     * A null quantity counts as 1, so it becomes 2.
     */
    fun addArticleQuantity(article: Article?) = article?.let { updateArticleQuantity(it, (it.quantity ?: 1) + 1) }

    /** The quantity does not go below 1: a row is taken out by swiping it away. */
    fun removeArticleQuantity(article: Article?) =
        article?.takeIf { (it.quantity ?: 1) > 1 }?.let { updateArticleQuantity(it, it.quantity!! - 1) }

    fun registerSale(date: String) {
        viewModelScope.launch {
            // The client and article values are read once at launch; the note uses that snapshot.
            val clientId = client.value?.clientId
            val clientName = client.value?.clientName
            val articles = articles.value
            // The string must be in the default locale's medium date format; anything else makes
            // LocalDate.parse throw a DateTimeParseException inside the coroutine.
            LocalDate.parse(
                date,
                DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(Locale.getDefault())
            ).apply {
                val total = getTotal()

                // Inside apply, this is the parsed LocalDate, so it becomes the note's date, while
                // the collector needs the qualified this@RegisterSaleViewModel.
                saveNoteUseCase.createNote(
                    Note(
                        null,
                        clientId,
                        clientName,
                        articles,
                        this,
                        total
                    )
                ).catch {
                    // Only errors thrown upstream of catch, meaning those from createNote, are
                    // sent to message.
                    it.postErrorTo(messageMutable)
                }.collect(ClientsFlowCollector(this@RegisterSaleViewModel, 2))
            }
        }
    }

    private companion object {
        /**
         * The unit price is recovered as total divided by the old quantity, with null taken as 1,
         * then multiplied by the new quantity. For example, total 30.0 at quantity 3 becomes 40.0
         * at quantity 4. A null total stays null.
         */
        private fun Article.withQuantity(newQuantity: Int): Article {
            val newTotal = total?.div(quantity ?: 1)?.times(newQuantity)
            return copy(
                quantity = newQuantity,
                total = newTotal
            )
        }
    }
}
