/*
 * Models two kinds of home list entries, offers and a welcome message, behind a shared text and
 * width contract, and supplies the DiffUtil callback that compares them. An offer's text is its
 * header parsed as Markdown and written out as HTML. A welcome entry's text is its message as
 * given. Welcome entries span the full width and offers do not.
 */
package com.gardabex.selfservice.home

import androidx.recyclerview.widget.DiffUtil
import com.gardabex.selfservice.ws.model.Offer
import richtext.HtmlWriter
import richtext.MarkdownParser
import richtext.RichText

sealed class HomeItemViewModel {

    abstract val text: String
    abstract val isFullWidth: Boolean

    data class OfferItemViewModel(
        val offer: Offer
    ) : HomeItemViewModel() {
        /**
         * Parsed once when the item is built, so each read of text reuses this string instead of
         * parsing again.
         */
        private val header: String =
            HtmlWriter.toHtml(MarkdownParser.parseMarkdown(RichText.BUILDER, offer.header))

        override val text: String
            get() = header

        override val isFullWidth: Boolean
            get() = false
    }

    data class WelcomeItemViewModel(
        private val message: String
    ) : HomeItemViewModel() {
        override val text: String
            get() = message

        override val isFullWidth: Boolean
            get() = true
    }

    companion object HomeItemDiffCallback : DiffUtil.ItemCallback<HomeItemViewModel>() {
        // Whole offers or welcome texts must match
        override fun areContentsTheSame(oldItem: HomeItemViewModel, newItem: HomeItemViewModel): Boolean {
            return oldItem is OfferItemViewModel && newItem is OfferItemViewModel && oldItem.offer == newItem.offer ||
                    oldItem is WelcomeItemViewModel && newItem is WelcomeItemViewModel && oldItem.text == newItem.text
        }

        // Offers match by id, other items by their type
        override fun areItemsTheSame(oldItem: HomeItemViewModel, newItem: HomeItemViewModel): Boolean {
            return if (oldItem is OfferItemViewModel && newItem is OfferItemViewModel) {
                oldItem.offer.id == newItem.offer.id
            } else {
                // Two welcome items count as the same entry even when their messages differ, and
                // areContentsTheSame then reports the changed text.
                oldItem::class == newItem::class
            }
        }
    }
}
