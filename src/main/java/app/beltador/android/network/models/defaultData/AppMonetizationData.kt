/*
 * Holds the ad entries as a list, each with its position.
 */
package app.beltador.android.network.models.defaultData

class AppMonetizationData : ArrayList<AppMonetizationDataItem>()
