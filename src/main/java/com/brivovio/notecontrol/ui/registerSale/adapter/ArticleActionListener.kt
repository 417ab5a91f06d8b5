/*
 * Forwards each click on the view to the callback, passing the article fixed at construction, even
 * null.
 */
package com.brivovio.notecontrol.ui.registerSale.adapter

import android.view.View
import com.brivovio.notecontrol.domain.entity.Article

class ArticleActionListener(private val callback: (Article?) -> Unit, private val article: Article?) : View.OnClickListener {

    override fun onClick(view: View) {
        callback(article)
    }
}
