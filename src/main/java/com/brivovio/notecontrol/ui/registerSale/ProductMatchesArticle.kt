/*
 * A function object that is true when the product's id equals the article's productId.
 */
package com.brivovio.notecontrol.ui.registerSale

import com.brivovio.notecontrol.domain.entity.Article
import com.brivovio.notecontrol.domain.entity.Product

class ProductMatchesArticle(
    private val article: Article
) : (Product) -> Boolean {
    override fun invoke(product: Product): Boolean = product.productId == article.productId
}
