/*
 * Loads post details from url with params through safeApiCall and stores the Resource in
 * postDetails.
 */
package app.viewmodel

import app.api.safeApiCall
import repository.PostDetailsRequest

internal suspend fun DetailsViewModel.getPostDetails(
    url: String,
    params: HashMap<String, Any>,
    isTag: Boolean
) {
    postDetails.value = safeApiCall(PostDetailsRequest(repository, url, params))
}
