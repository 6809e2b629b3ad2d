package lib.ext.base.core.data;

/**
 * A result that a player callback hands back.
 */
public class ResultData {
}
