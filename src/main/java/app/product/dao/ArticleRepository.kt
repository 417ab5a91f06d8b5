package app.product.dao

import app.room.ArticleRoom
import com.brivovio.notecontrol.data.local.room.AppDB

/** The articles of the notes in AppDB. */
class ArticleRepository(database: AppDB) {
    private val saleDao = database.saleDao()

    fun add(article: ArticleRoom): Long = saleDao.insert(article)
}
