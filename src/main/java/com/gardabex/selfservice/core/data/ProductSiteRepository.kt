/*
 * Combines product content with the unit cache into products that carry calculated product,
 * agreement and combined states. It republishes the result through three BehaviorSubjects, one
 * each for products, sites and site–product pairs. Observers get read-only views of the subjects.
 * The products stream starts with an empty map, while sites and pairs have no value until the
 * first combination.
 */
package com.gardabex.selfservice.core.data

import com.gardabex.selfservice.model.AgreementState
import com.gardabex.selfservice.model.CombinedState
import com.gardabex.selfservice.model.ProductState
import com.gardabex.selfservice.util.ResourceStrings
import com.gardabex.selfservice.util.extensions.ignoreResult
import com.gardabex.selfservice.ws.model.Identification
import com.gardabex.selfservice.ws.model.Product
import com.gardabex.selfservice.ws.model.Site
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import mu.KLogger

/**
 * Products+Sites data stream with additional data available for:
 *   - Products (UI states)
 */
class ProductSiteRepository(
    productManager: ProductRepository,
    agreementManager: UnitAgreementCache,
    stringRes: ResourceStrings,
    private val logger: KLogger
) {

    private val productsSubject = BehaviorSubject.createDefault<Map<String, StatefulProduct>>(emptyMap())
    private val productsStream = productsSubject.hide()

    private val sitesSubject = BehaviorSubject.create<Map<String, Site>>()
    private val sitesStream = sitesSubject.hide()

    private val siteProductPairsSubject = BehaviorSubject.create<List<Pair<Site, StatefulProduct>>>()
    private val siteProductPairsStream = siteProductPairsSubject.hide()

    /**
     * combineLatest waits for one value from each source before the first result; after that, an
     * emission from either source recombines with the other's latest value.
     */
    private val statefulProductsAndSites: Observable<StatefulProductsAndSites> =
        Observables.combineLatest(productManager.observeContent(), agreementManager.unitsCache)
            .map { (productsAndSites, units) -> combineProductsAndSites(stringRes, productsAndSites, units) }
            .doOnNext(::logProducts)

    /**
     * An error ends this subscription after it is logged; the three streams then keep their last
     * values with no further updates.
     */
    init {
        statefulProductsAndSites
            .subscribe(
                ::publishState,
                ::logStateError
            )
            .ignoreResult()
    }

    fun getProductsStream(): Observable<Map<String, StatefulProduct>> = productsStream

    fun getSiteProductPairsStream(): Observable<List<Pair<Site, StatefulProduct>>> = siteProductPairsStream

    fun getSitesStream(): Observable<Map<String, Site>> = sitesStream

    /**
     * Publishes products, then sites, then the pairs derived from both.
     */
    private fun publishState(statefulProductsAndSites: StatefulProductsAndSites) {
        val (products, sites) = statefulProductsAndSites

        logger.debug { "Received products: ${products.size}, sites: ${sites.size}" }

        productsSubject.onNext(products)

        sitesSubject.onNext(sites)

        // Sites whose productId has no product are left out: a site pointing to "p2" while the
        // products hold only "p1" yields no pair.
        siteProductPairsSubject.onNext(sites.values.mapNotNull { site ->
            products[site.productId]?.let { product -> Pair(site, product) }
        })
    }

    private fun logStateError(throwable: Throwable) = logger.error(throwable) { "statefulProductsAndSitesStream error" }

    /**
     * Keeps the product keys and the sites unchanged and only replaces each product with its
     * stateful form.
     */
    private fun combineProductsAndSites(
        stringResource: ResourceStrings,
        productsAndSites: ProductsAndSites,
        units: UnitCache
    ): StatefulProductsAndSites {
        val (products, sites) = productsAndSites

        // enhance product entries with calculated states
        val updatedProducts = products.mapValues {
            buildProductState(it.value, units.allUnits, units.getUnitsForProduct(it.value), stringResource)
        }

        return StatefulProductsAndSites(updatedProducts, sites)
    }

    /**
     * ProductState receives both every unit and this product's units, while AgreementState
     * receives only this product's units; the combined state is derived from those two.
     */
    private fun buildProductState(product: Product, allUnits: List<Identification>, productUnits: Set<Identification>, stringRes: ResourceStrings): StatefulProduct {
        val productState = ProductState.create(product, allUnits, productUnits, stringRes)
        val agreementState = AgreementState.create(product, productUnits.toList(), stringRes)
        return StatefulProduct(product,
            productState,
            agreementState,
            CombinedState.combine(productState, agreementState)
        )
    }

    private fun logProducts(statefulProductsAndSites: StatefulProductsAndSites) {
        statefulProductsAndSites.products.let {
            logger.debug("Products list: ${it.entries.joinToString { entry -> "${entry.key} / ${entry.value.product.title}" }}")
        }
    }
}
