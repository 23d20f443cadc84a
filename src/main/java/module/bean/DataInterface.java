package module.bean;

import java.io.Serializable;

/**
 * This class act as an object for all data classes. We are holding this for the purpose of serialization.
 * To make an object serializable instead of each data class extending seriazable, we will make it extend
 * this DataInterface class which in trun extends Serializable.
 */
public interface DataInterface extends Serializable {

}
