/*
 * Builds a live view of the current locale's products joined with sites, from two Firebase
 * Realtime Database child-event streams. Each new locale code switches to a fresh combination of a
 * product stream, read under a locale-specific path, and a site stream, whose path does not depend
 * on locale. Each stream folds child events into one mutable map through scan, copies that map and
 * debounces it. The paired maps are then trimmed so that only products referenced by a site, and
 * only sites whose product exists, remain.
 */
package com.gardabex.selfservice.core.data

import com.gardabex.selfservice.core.LocaleManager
import com.gardabex.selfservice.core.firebase.ChildAddedEvent
import com.gardabex.selfservice.core.firebase.ChildChangedEvent
import com.gardabex.selfservice.core.firebase.ChildEvent
import com.gardabex.selfservice.core.firebase.ChildMovedEvent
import com.gardabex.selfservice.core.firebase.ChildRemovedEvent
import com.gardabex.selfservice.core.firebase.ParseErrorMessage
import com.gardabex.selfservice.core.firebase.childEventStream
import com.gardabex.selfservice.ws.model.Product
import com.gardabex.selfservice.ws.model.RawProduct
import com.gardabex.selfservice.ws.model.RawSite
import com.gardabex.selfservice.ws.model.Site
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.GenericTypeIndicator
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import mu.KLogger
import java.util.concurrent.TimeUnit

class ProductRepository(
    private val localeManager: LocaleManager,
    private val firebaseDatabase: FirebaseDatabase,
    private val logger: KLogger
) {

    /**
     * switchMap unsubscribes from the previous locale's product and site streams when a new locale
     * code arrives, so that locale's data stops flowing.
     */
    fun observeContent(): Observable<ProductsAndSites> =
        localeManager.localeCodeStream.switchMap(::loadProductsAndSites)
            .map(::joinProductsAndSites)
            .doOnNext(::logCounts)

    private fun joinProductsAndSites(l: Pair<Map<String, Product>, Map<String, Site>>): ProductsAndSites {
        return l.let { (products, sites) ->
            val productSet = sites.values.map { it.productId }.toSet()
            ProductsAndSites(
                products.filterKeys { productId -> productSet.contains(productId) },
                sites.filterValues { site -> products.containsKey(site.productId) }
            )
        }
    }

    /**
     * combineLatest emits nothing until both streams have emitted once, then re-emits the latest
     * pair each time either side changes.
     */
    private fun loadProductsAndSites(it: String) =
        Observables.combineLatest(fetchProducts(it), fetchSites())

    private fun logCounts(productsAndSites: ProductsAndSites) {
        logger.debug { "Received products: ${productsAndSites.products.size}, sites: ${productsAndSites.sites.size}" }
    }

    private fun fetchProducts(it: String): Observable<Map<String, Product>> {
        val reference = firebaseDatabase.getReference("content/products/$it")

        return reference
            .childEventStream()
            .scan(hashMapOf(), ::onProductEvent)
            .map(::toProductMap)
            .debounce(2L, TimeUnit.SECONDS)
            .doOnNext(::logProducts)
    }

    private fun onProductEvent(
        map: HashMap<String, Product>,
        event: ChildEvent
    ): HashMap<String, Product> {
        // A snapshot that fails to parse is logged and treated like an empty value, leaving the
        // map unchanged.
        val product: RawProduct? = try {
            event.snapshot.getValue(RawProductTypeToken())
        } catch (e: Exception) {
            logger.error(e, ParseErrorMessage)
            null
        }
        if (product == null) return map

        // Entries without an id are ignored because the map is keyed by id.
        val id = product.id ?: return map

        val validProduct = product.validated(logger)
        // A product that fails validation is removed, so an update that makes an entry invalid
        // drops it instead of keeping the older valid value.
        if (validProduct == null) {
            map.remove(id)
            return map
        }

        // Moved, added and changed events all store the latest value under the id; removed deletes
        // it.
        when (event) {
            is ChildMovedEvent,
            is ChildAddedEvent,
            is ChildChangedEvent ->
                map[id] = validProduct
            is ChildRemovedEvent ->
                map.remove(id)
        }
        return map
    }

    /**
     * Copies the accumulator on the thread that changes it, before the debounce hands it on, so
     * consumers never see it change as later events arrive.
     */
    private fun toProductMap(it: HashMap<String, Product>) =
        it.toMap()

    private fun logProducts(products: Map<String, Product>) {
        logger.debug("Products list: ${products.entries.joinToString { "${it.key} / ${it.value.title}" }}")
    }

    private fun fetchSites(): Observable<Map<String, Site>> {
        val reference = firebaseDatabase.getReference("content/sites")

        // Sites go through the same scan, copy and debounce steps as products, but without the
        // per-emission debug listing.
        return reference
            .childEventStream()
            .scan(hashMapOf(), ::onSiteEvent)
            .map(::toSiteMap)
            .debounce(2L, TimeUnit.SECONDS)
    }

    /**
     * Applies the same parse, id, validation and event rules as onProductEvent, and also logs each
     * parsed site.
     */
    private fun onSiteEvent(
        map: HashMap<String, Site>,
        event: ChildEvent
    ): HashMap<String, Site> {
        val site: RawSite? = try {
            event.snapshot.getValue(RawSiteTypeToken())
        } catch (e: Exception) {
            logger.error(e, ParseErrorMessage)
            null
        }
        if (site == null) return map
        logger.debug("Site : ${site.id} + ${site.title}")

        val id = site.id ?: return map

        val validSite = site.validated(logger)
        if (validSite == null) {
            map.remove(id)
            return map
        }

        when (event) {
            is ChildMovedEvent,
            is ChildAddedEvent,
            is ChildChangedEvent ->
                map[id] = validSite
            is ChildRemovedEvent ->
                map.remove(id)
        }
        return map
    }

    private fun toSiteMap(it: HashMap<String, Site>) =
        it.toMap()

    /**
     * GenericTypeIndicator is subclassed so Firebase can read the generic type argument at runtime
     * in getValue.
     */
    private class RawSiteTypeToken : GenericTypeIndicator<RawSite>()
    private class RawProductTypeToken : GenericTypeIndicator<RawProduct>()
}
