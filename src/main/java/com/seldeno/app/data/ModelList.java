/*
 * Holds a list of models. Model declares no fields of its own, so its entries carry no data beyond
 * their presence.
 */
package com.seldeno.app.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 型号列表.
 */
public class ModelList implements SerializableEx {
	private static final long serialVersionUID = 1L;

	public List<Model> modelList = new ArrayList<Model>();

	public static class Model implements SerializableEx {
		private static final long serialVersionUID = 1L;
	}
}
