/*
 * Pairs a result with a HubError, either copied from another response or derived from a throwable
 * through HubError.create.
 */
package common.base

class HubResponse<T> {

    var data: T? = null
    var error: HubError? = null

    constructor(response: HubResponse<T>) {
        data = response.data
        error = response.error
    }

    constructor(data: T?, error: Throwable?) {
        this.data = data
        this.error = HubError.create(error)
    }
}
