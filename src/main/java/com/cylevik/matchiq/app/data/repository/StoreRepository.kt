/*
 * Wraps Firestore access to two collections, store items and purchases, plus one Cloud Functions
 * call, and turns every outcome into a Kotlin Result so callers handle failures as values rather
 * than as thrown exceptions. Each method suspends on the Firebase Task with await, so it must run
 * inside a coroutine. createPurchase returns the generated document id, which is the kind of id
 * that updatePurchaseStatus addresses. The two collection references are built once at
 * construction and shared by all methods.
 */
package com.cylevik.matchiq.app.data.repository

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.functions.FirebaseFunctions
import com.cylevik.matchiq.app.data.model.Purchase
import com.cylevik.matchiq.app.data.model.PurchaseStatus
import com.cylevik.matchiq.app.data.model.StoreCategory
import com.cylevik.matchiq.app.data.model.StoreItem
import kotlinx.coroutines.tasks.await

class StoreRepository(
    private val firestore: FirebaseFirestore,
    private val functions: FirebaseFunctions
)  {

    private val storeItemsCollection =
        firestore.collection("store_items")
    private val purchasesCollection =
        firestore.collection("purchases")

    /**
     * Add a store item
     */
    suspend fun addStoreItem(item: StoreItem): Result<String> {
        return try {
            // add lets Firestore generate the document id, and that id is the only way callers can
            // address this item afterwards.
            val docRef = storeItemsCollection.add(item).await()
            Result.success(docRef.id)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Create a purchase record
     */
    suspend fun createPurchase(purchase: Purchase): Result<String> {
        return try {
            val docRef = purchasesCollection.add(purchase).await()
            Result.success(docRef.id)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Delete a store item
     */
    suspend fun deleteStoreItem(id: String): Result<Unit> {
        return try {
            // Firestore treats deleting a nonexistent document as success, so a success result
            // does not prove that an item existed.
            storeItemsCollection.document(id).delete().await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Get items with discounts (top 5)
     */
    suspend fun getDiscountedItems(): Result<List<StoreItem>> {
        return try {
            // Firestore requires the first orderBy to use the field that has the inequality
            // filter, so discountPercentage is both filtered and sorted. For example, available
            // discounts of 10, 40 and 25 come back as 40, 25, 10, capped at five.
            val snapshot = storeItemsCollection
                .whereGreaterThan("discountPercentage", 0)
                .whereEqualTo("available", true)
                .orderBy("discountPercentage", Query.Direction.DESCENDING)
                .limit(5)
                .get()
                .await()

            val items = snapshot.toObjects(StoreItem::class.java)
            Result.success(items)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Get popular/featured items (top 5)
     */
    suspend fun getFeaturedItems(): Result<List<StoreItem>> {
        return try {
            // With no orderBy, which five popular items are returned follows Firestore's default
            // document-id order, not any ranking.
            val snapshot = storeItemsCollection
                .whereEqualTo("popular", true)
                .whereEqualTo("available", true)
                .limit(5)
                .get()
                .await()

            val items = snapshot.toObjects(StoreItem::class.java)
            Result.success(items)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Get a purchase by its token
     */
    suspend fun getPurchaseByToken(token: String): Result<Purchase?> {
        return try {
            val snapshot = purchasesCollection
                .whereEqualTo("purchaseToken", token)
                .get()
                .await()

            // Only the first matching document is used, so any others that share the token are
            // ignored. No match yields success(null), not a failure.
            val purchase = snapshot.documents.firstOrNull()?.toObject(Purchase::class.java)
            Result.success(purchase)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Get a single store item by ID
     */
    suspend fun getStoreItem(id: String): Result<StoreItem?> {
        return try {
            val snapshot = storeItemsCollection
                .document(id)
                .get()
                .await()

            // A missing document gives a snapshot whose toObject is null, so an unknown id returns
            // success(null).
            Result.success(snapshot.toObject(StoreItem::class.java))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Get all store items, optionally filtered by category
     */
    suspend fun getStoreItems(category: StoreCategory? = null): Result<List<StoreItem>> {
        return try {
            // The category is matched by its enum constant name, so stored values must equal those
            // names exactly. A null category returns every available item.
            val query = if (category != null) {
                storeItemsCollection
                    .whereEqualTo("category", category.name)
                    .whereEqualTo("available", true)
            } else {
                storeItemsCollection
                    .whereEqualTo("available", true)
            }

            val snapshot = query.get().await()
            val items = snapshot.toObjects(StoreItem::class.java)

            Result.success(items)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Get user's purchase history
     */
    suspend fun getUserPurchases(userId: String): Result<List<Purchase>> {
        return try {
            // Combining equality on userId with a descending sort on purchasedAt lists the newest
            // purchases first, and Firestore needs a composite index for this query.
            val snapshot = purchasesCollection
                .whereEqualTo("userId", userId)
                .orderBy("purchasedAt", Query.Direction.DESCENDING)
                .get()
                .await()

            val purchases = snapshot.toObjects(Purchase::class.java)
            Result.success(purchases)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Update purchase status
     */
    suspend fun updatePurchaseStatus(
        id: String,
        status: PurchaseStatus,
        updates: Map<String, Any> = emptyMap()
    ): Result<Unit> {
        return try {
            val baseUpdates = mutableMapOf<String, Any>(
                "status" to status.name
            )

            // Only COMPLETED adds verifiedAt in epoch millis and merges the caller's updates. For
            // any other status, only the status is written. Because putAll runs last, keys in
            // updates override verifiedAt or status. For example, COMPLETED with {"orderId": "x"}
            // writes status, verifiedAt and orderId.
            if (status == PurchaseStatus.COMPLETED) {
                val currentTime = System.currentTimeMillis()
                baseUpdates["verifiedAt"] = currentTime
                baseUpdates.putAll(updates)
            }

            // update fails on a missing document, and that error ends up in Result.failure.
            purchasesCollection
                .document(id)
                .update(baseUpdates)
                .await()

            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Update a store item
     */
    suspend fun updateStoreItem(id: String, item: Map<String, Any>): Result<Unit> {
        return try {
            // update changes only the listed fields and leaves the rest untouched. It fails if the
            // document does not exist.
            storeItemsCollection
                .document(id)
                .update(item)
                .await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Call the server to verify a purchase
     */
    suspend fun verifyPurchase(
        purchaseId: String,
        originalJson: String,
        signature: String
    ): Result<Unit> {
        return try {
            val data = mapOf(
                "purchaseId" to purchaseId,
                "originalJson" to originalJson,
                "signature" to signature
            )

            // The callable's returned data is discarded. Success means only that the call
            // completed without throwing, and any server-side error becomes a failure.
            functions.getHttpsCallable("verifyPurchase")
                .call(data)
                .await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
