/*
 * Holds the line counts of one file: total lines and how many of them are blank, comment or code.
 * StatisticUtils fills all four so that total equals the sum of the other three.
 */
package com.syderia.idea.plugin.statictic;

public class LOCBean
{
	
	private Integer total;
	private Integer blank;
	private Integer comment;
	private Integer code;
	
	
	
	/**
	 * The fields are boxed, so after this constructor they stay null until set, and toString
	 * prints null for them.
	 */
	public LOCBean()
	{
		
	}

	public LOCBean(Integer total, Integer blank, Integer comment, Integer code)
	{
		this.total = total;
		this.blank = blank;
		this.comment = comment;
		this.code = code;
	}

	public Integer getTotal()
	{
		return total;
	}
	public void setTotal(Integer total)
	{
		this.total = total;
	}
	public Integer getBlank()
	{
		return blank;
	}
	public void setBlank(Integer blank)
	{
		this.blank = blank;
	}
	public Integer getComment()
	{
		return comment;
	}
	public void setComment(Integer comment)
	{
		this.comment = comment;
	}
	public Integer getCode()
	{
		return code;
	}
	public void setCode(Integer code)
	{
		this.code = code;
	}

	@Override
	public String toString()
	{
		return "LOCBean{" +
				"\n\ttotal=" + total +
				"\n\t,blank=" + blank +
				"\n\t,comment=" + comment +
				"\n\t,code=" + code +
				'}';
	}
}
