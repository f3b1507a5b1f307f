/*
 * Holds the ApiInterface that extension calls such as GetAppSettingsSuspend use.
 */
package repository

import base.ApiUtils
import api.ApiInterface

class DefaultErrorRepository(val api: ApiInterface) : ApiUtils() {

}
