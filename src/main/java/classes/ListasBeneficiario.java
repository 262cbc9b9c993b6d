package classes;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.tabelas.TabelaCodigos;
import serpro.ppgd.negocio.ElementoTabela;

/**
 * Listas que os campos oferecem: países, UFs e municípios (das tabelas de códigos) e os
 * beneficiários da declaração aberta (titular e dependentes, CPF na coluna 0 e nome na 1).
 */
public final class ListasBeneficiario {

	/**
	 * Not instantiable: the class only offers static lists.
	 */
	private ListasBeneficiario() {
	}

	public static List<ElementoTabela> getPaises() {
		return TabelaCodigos.ler("pais");
	}

	/** As UFs, ordenadas pela coluna dada (0 a sigla, 1 o nome). */
	public static List<ElementoTabela> obterTabela(int coluna) {
		return ordenada(TabelaCodigos.ler("uf"), coluna);
	}

	public static List<ElementoTabela> listar(int coluna) {
		return obterTabela(coluna);
	}

	/** Os municípios da UF de sigla dada, ordenados pela coluna dada (0 o código, 1 o nome). */
	public static List<ElementoTabela> obterTabelaMunicipios(String uf, int coluna) {
		List<ElementoTabela> municipios = new ArrayList<ElementoTabela>();
		for (ElementoTabela municipio : TabelaCodigos.ler("municipio")) {
			// Column 2 of a municipality holds its UF code. The match is exact, case included, so
			// a UF absent from the table gives an empty list.
			if (municipio.getConteudo(2).equals(uf)) {
				municipios.add(municipio);
			}
		}
		return ordenada(municipios, coluna);
	}

	public static List<ElementoTabela> listar(String uf, int coluna) {
		return obterTabelaMunicipios(uf, coluna);
	}

	/** O titular da declaração aberta; vazia quando não há declaração aberta. */
	public static List<ElementoTabela> getListaTitular() {
		List<ElementoTabela> lista = new ArrayList<ElementoTabela>();
		DeclaracaoIRPF declaracao = IRPFFacade.getInstancia().getDeclaracao();
		// With no open declaration the list is empty, never null.
		if (declaracao != null) {
			lista.add(elemento(declaracao.getIdentificadorDeclaracao().getCpf().naoFormatado(),
					declaracao.getIdentificadorDeclaracao().getNome().naoFormatado()));
		}
		return lista;
	}

	/** Os dependentes da declaração aberta que têm CPF informado. */
	public static List<ElementoTabela> getListaDependentes() {
		List<ElementoTabela> lista = new ArrayList<ElementoTabela>();
		DeclaracaoIRPF declaracao = IRPFFacade.getInstancia().getDeclaracao();
		if (declaracao != null) {
			for (Dependente dependente : declaracao.getDependentes().itens()) {
				// Dependents without a CPF are left out, so every element has a CPF in column 0.
				if (!dependente.getCpfDependente().isVazio()) {
					lista.add(elemento(dependente.getCpfDependente().naoFormatado(), dependente.getNome().naoFormatado()));
				}
			}
		}
		return lista;
	}

	private static ElementoTabela elemento(String cpf, String nome) {
		ElementoTabela elemento = new ElementoTabela();
		elemento.setConteudo(0, cpf);
		elemento.setConteudo(1, nome);
		return elemento;
	}

	private static List<ElementoTabela> ordenada(List<ElementoTabela> tabela, final int coluna) {
		// The pt-BR collator orders accented names by their letters rather than by character code,
		// so "Ávila" sorts near "Avaré" and not after "Zé".
		final Collator collator = Collator.getInstance(new Locale("pt", "BR"));
		// Sorts a copy, so the list read from the code table keeps its order. The returned list is
		// read-only, and adding to it throws UnsupportedOperationException.
		List<ElementoTabela> copia = new ArrayList<ElementoTabela>(tabela);
		Collections.sort(copia, new Comparator<ElementoTabela>() {
			@Override
			public int compare(ElementoTabela a, ElementoTabela b) {
				return collator.compare(a.getConteudo(coluna), b.getConteudo(coluna));
			}
		});
		return Collections.unmodifiableList(copia);
	}
}
