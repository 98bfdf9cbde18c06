package com.dravitro.mcdarou.data.model;

/**
 * Body type for a new address. AddAddressActivity makes one but sends the address as a multipart
 * form it builds itself (title, address, phone, postalcode, lat, lng, ostan, shahr), so this holds
 * nothing.
 */
public class PostSetAddress {
}
