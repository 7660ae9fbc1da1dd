/*
 * Collects incoming chunks into a caller-supplied fixed buffer, or passes them to receiver when
 * one is set; a return of 0 asks for more data and -1 ends the transfer.
 */
package com.zenlavex;

public class HttpCallBack
{
	private DataRecvCallback receiver = null;
	private byte[] buff = null;
	private int ret = 2;
	private int recved = 0;
	private int recv_none = 0;
	HttpCallBack(byte[] buff)
	{
		this.buff = buff;
		ret = 2;
		recv_none = 0;
	}
	
	public int OnDataRecv(byte[] buff, int sz)
	{
		utility.Log("","OnDataRecv "+sz);
		if (receiver != null)
		{
			return this.receiver.OnDataRecv(buff, sz);
		}

		// allow a few empty reads, more while nothing has been received yet
		if (sz == 0)
		{
			recv_none++;
			// With ret at 2, the 11th empty read in a row ends the transfer before any data has
			// arrived, and the 3rd does after.
			return recv_none > (ret + (recved > 0 ? 0 : 8)) ? -1 : 0;
		}
		recv_none = 0; 
		
		if (this.buff != null)
		{
			// For example, with length 10, recved 6 and sz 4: 4 is not greater than 4, so 4 bytes
			// are copied and -1 is returned; bytes beyond capacity are dropped.
			if (this.buff.length - recved > sz)
			{
				System.arraycopy(buff, 0, this.buff, recved, sz);
				recved += sz;
			}
			else
			{
				System.arraycopy(buff, 0, this.buff, recved, this.buff.length
						- recved);
				recved = this.buff.length;
				return -1;
			}
	
	
		}
		
		return 0;
	}
}
