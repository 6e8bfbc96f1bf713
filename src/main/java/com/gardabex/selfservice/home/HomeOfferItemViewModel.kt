/*
 * Presents one offer as a home tile, with image URL, title, header rendered from Markdown to HTML
 * and an image height scaled to the screen width, and supplies a DiffUtil callback for lists of
 * these tiles.
 */
package com.gardabex.selfservice.home

import adapter.ItemViewModel
import androidx.recyclerview.widget.DiffUtil
import com.gardabex.selfservice.ws.model.Offer
import richtext.HtmlWriter
import richtext.MarkdownParser
import richtext.RichText

data class HomeOfferItemViewModel(
    val offer: Offer,
    val screenWidth: Int,
    val isWide: Boolean
) : ItemViewModel {

    val imageUrl: String
        get() = offer.imageUrl
    // Tiles are 41% as tall as the screen is wide
    val imageHeight: Int
        get() = (0.41 * screenWidth).toInt()
    /**
     * Parsed from Markdown to HTML again on every read, with nothing cached.
     */
    val formattedHeader: String
        get() = HtmlWriter.toHtml(MarkdownParser.parseMarkdown(RichText.BUILDER, offer.header))
    val title: String
        get() = offer.title

    companion object HomeOfferDiffCallback : DiffUtil.ItemCallback<HomeOfferItemViewModel>() {
        override fun areContentsTheSame(oldItem: HomeOfferItemViewModel, newItem: HomeOfferItemViewModel): Boolean {
            return oldItem.offer == newItem.offer
        }

        override fun areItemsTheSame(oldItem: HomeOfferItemViewModel, newItem: HomeOfferItemViewModel): Boolean {
            // Identity rests on the offer id alone, and screenWidth and isWide play no part in
            // either check.
            return oldItem.offer.id == newItem.offer.id
        }
    }
}
