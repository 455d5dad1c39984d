package com.velrilia.data.base.network

/**
 * Enum for the network type of tablet
 */
enum class NetworkType {
    /**
     * No network
     */
    NetworkTypeNone,

    /**
     * Cellular network
     */
    NetworkTypeCellular,

    /**
     * Wifi type
     */
    NetworkTypeWifi,

    /**
     * Unknown network type
     */
    NetworkTypeUnknown

}
