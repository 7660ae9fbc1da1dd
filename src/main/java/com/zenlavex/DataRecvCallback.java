/*
 * Callback taking a received byte array and a length, returning int.
 */
package com.zenlavex;

interface DataRecvCallback {
	int OnDataRecv(byte[] recvBytes, int recvLen);
}
